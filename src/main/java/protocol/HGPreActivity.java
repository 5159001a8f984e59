/*
 * Acts as the launch gate: it reads the stored agreement flag from SharedInfoService and forwards
 * straight to AppActivity when the flag is set. Otherwise it shows HGPreDlg and waits. Agreeing
 * dismisses the dialog and forwards, while exiting finishes the activity and ends the process.
 */
package protocol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.javascript.AppActivity;

public class HGPreActivity extends Activity {

    HGPreDlg hgPreDlg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initDlg();
    }

    private void initDlg(){
        if(!SharedInfoService.getInstance(this).getIsAgreeProtocol()){
            hgPreDlg = new HGPreDlg(this,new HGXieyiCallback() {
                @Override
                public void onOk() {
                    hgPreDlg.dismiss();
                    tiaozhuan();
                }

                @Override
                public void onBtnExit() {
                    HGPreActivity.this.finish();
                    System.exit(0);
                }
            });
            hgPreDlg.show();
        }else{
            tiaozhuan();
        }
    }

    /**
     * Finishing after starting AppActivity removes this gate from the back stack, so back does not
     * return to it.
     */
    private void tiaozhuan(){
        Intent intent = new Intent();
        intent.setClass(this, AppActivity.class);
        startActivity(intent);
        finish();
    }


}
