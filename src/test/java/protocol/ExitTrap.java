package protocol;

import java.security.Permission;

/** Turns System.exit into a SecurityException for one action, so that a test sees the exit and the JVM lives on. */
public class ExitTrap extends SecurityManager {
    private Integer status;

    @Override
    public void checkPermission(Permission perm) {
    }

    @Override
    public void checkExit(int exitStatus) {
        status = exitStatus;
        throw new SecurityException("exit " + exitStatus);
    }

    /** Runs the action; returns the status that it exited with, or null when it did not exit. */
    public static Integer exitStatus(Runnable action) {
        ExitTrap trap = new ExitTrap();
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(trap);
        try {
            action.run();
        } catch (SecurityException e) {
            // the exit, stopped
        } finally {
            System.setSecurityManager(previous);
        }
        return trap.status;
    }
}
