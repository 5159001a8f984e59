/*
 * Shows a full-screen consent dialog that only its two buttons can close, since back-key presses
 * are swallowed and outside taps do not cancel it. The OK button first saves the agreement flag
 * through SharedInfoService and then calls the callback's onOk. The exit button only calls
 * onBtnExit. The body text colours two policy titles and makes them clickable, opening
 * TermsActivity or PrivacyPolicyActivity from the owning activity while the dialog stays open.
 */
package protocol;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.njly.gmckmnq.R;

public class HGPreDlg extends Dialog {
    private Activity context;
    private HGXieyiCallback hgXieyiCallback;

    Button btnOk,btnExit;
    TextView txtContent;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consuming the back key here means back neither cancels nor dismisses the dialog.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }


    public HGPreDlg(Activity context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    public HGPreDlg(Activity context,HGXieyiCallback hgXieyiCallback) {
        super(context, R.style.dialog);
        this.context = context;
        this.hgXieyiCallback = hgXieyiCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hideBottomUIMenu();

        setContentView(R.layout.hg_layout_pre_new);
        // Together with the back-key block, this leaves the two buttons as the only way out.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView(){
        btnOk = findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is saved before the callback runs, so on the next launch HGPreActivity
                // skips the dialog even if the callback finishes the activity.
                exeSaveAgree();
                hgXieyiCallback.onOk();
            }
        });

        btnExit = findViewById(R.id.btnExit);
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hgXieyiCallback.onBtnExit();
            }
        });

        txtContent = findViewById(R.id.txtContent);

        String strTxtContent = "欢迎您进入《"+context.getString(R.string.app_name)+"》，我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，请仔细阅读我们的《用户服务协议》和《隐私政策》。通过这些条款您可以了解我们如何收集、使用、保护和管理这些信息。点击\"同意\"即表示您已阅读完毕并同意上述协议和政策中的全部内容。";
        //注意高亮字符串是否匹配到其他与高亮一样的部分，如果存在可能出现某些部分意想不到的高亮，所以尽可能让你的查找值唯一
        int tiaoKuanIndex1=strTxtContent.indexOf("《用户服务协议》");
        // indexOf returns the start of the first match, so each span range is start plus the
        // title's length: 8 characters for 《用户服务协议》 and 6 for 《隐私政策》, brackets included.
        int tiaoKuanIndex2=strTxtContent.indexOf("《隐私政策》");

        final SpannableString spanText = new SpannableString(strTxtContent);

        //部分文字高亮颜色，不能设置下划线
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#ff5c36"));
        // The range [index1, index1+8) colours the whole first title, brackets included.
        spanText.setSpan(fcs, tiaoKuanIndex1, tiaoKuanIndex1+8, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        //部分文字高亮颜色，不能设置下划线
        ForegroundColorSpan fcs2 = new ForegroundColorSpan(Color.parseColor("#ff5c36"));
        spanText.setSpan(fcs2, tiaoKuanIndex2, tiaoKuanIndex2+6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);


        //添加高亮点击事件
        spanText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //点击部分要做的事情

                Intent intent = new Intent(context, TermsActivity.class);
                context.startActivity(intent);
            }

            // Because super is not called, the ClickableSpan's default link colour and underline
            // are never applied, and the ForegroundColorSpan colour shows instead.
            @Override
            public void updateDrawState(TextPaint ds) {
                //不显示下划线
                ds.setUnderlineText(false);
            }
        }, tiaoKuanIndex1, tiaoKuanIndex1+8, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        spanText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //点击部分要做的事情
                Intent intent = new Intent(context, PrivacyPolicyActivity.class);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //不显示下划线
                ds.setUnderlineText(false);
            }
        }, tiaoKuanIndex2, tiaoKuanIndex2+6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        //设置TextView背景高亮为透明色，不能出现背景高亮部分
        txtContent.setHighlightColor(Color.TRANSPARENT);
        //点击后才能响应超链接，不要求高亮，所以需要设置TextView的点击监听
        txtContent.setMovementMethod(LinkMovementMethod.getInstance());

        txtContent.setText(spanText);


    }

    //存储同意协议
    private void exeSaveAgree(){
        // HGPreActivity reads this flag to decide whether to show the dialog at all.
        SharedInfoService.getInstance(context).setIsAgreeProtocol(true);
    }

    /**
     * Hides the status and navigation bars. SYSTEM_UI_FLAG_IMMERSIVE keeps them hidden until the
     * user swipes from a screen edge, instead of showing them again on any touch.
     */
    protected void hideBottomUIMenu() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide navigation bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
        );

    }

    public interface OnClickListener {
        void onOkClick(Dialog dialog);
        void onExitClick(Dialog dialog);
    }

}
