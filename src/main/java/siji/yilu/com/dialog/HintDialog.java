/*
 * Presents the terms-and-privacy notice as a dialog that back presses and outside taps cannot
 * close. onCreate binds the views and fills the span-aware text view with a message in which the
 * two bracketed agreement titles become touchable links. Tapping a link starts an ACTION_VIEW
 * intent for the matching web page. The two buttons only forward to the Iclick callback and do not
 * dismiss the dialog themselves. The four colour fields are set inside generateSp and read by the
 * spans it creates.
 */
package siji.yilu.com.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

import siji.yilu.com.R;

public class HintDialog extends Dialog {

    /**
     * Text view that dispatches touches to the clickable spans; it is bound in onCreate.
     */
    @BindView(R.id.touch_fix_tv_2)
    QMUISpanTouchFixTextView mSpanTouchFixTextView2;


    private int highlightTextNormalColor;
    private int highlightTextPressedColor;
    private int highlightBgNormalColor;
    private int highlightBgPressedColor;

    Activity activity;
    View view;
    Iclick iclick;

    /**
     * Unlike BeizhuDialog, this does not dismiss; with no listener set, the tap does nothing.
     */
    @OnClick({R.id.tv_left})
    public void leftclick() {
        if (iclick != null) {
            iclick.leftclick();
        }
    }

    public void setIclick(Iclick iclick) {
        this.iclick = iclick;
    }

    @OnClick({R.id.tv_right})
    public void rightclick() {
        if (iclick != null) {
            iclick.rightclick();
        }
    }

    public interface Iclick {
        void leftclick();

        void rightclick();
    }

    public HintDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        view = LayoutInflater.from(activity).inflate(R.layout.dialog_hint, null);
    }

    View.OnClickListener okListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setOwnerActivity(activity);
        setContentView(view);
        // Not cancellable, so the dialog leaves the screen only through an explicit dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Has to come after setContentView so the bound views exist in the window.
        ButterKnife.bind(this);


        // Installs the library's default movement method so the touchable spans receive taps.
        mSpanTouchFixTextView2.setMovementMethodDefault();
        mSpanTouchFixTextView2.setNeedForceEventToParent(true);
        mSpanTouchFixTextView2.setText(generateSp(mSpanTouchFixTextView2, "服务条款及隐私协议依据最新的监管要求，请你务必审慎阅读《用户协议》与《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。"));
        // Sets the TextView highlight colour drawn behind a selected link.
        mSpanTouchFixTextView2.setHighlightColor(getContext().getResources().getColor(R.color.red));

    }

    // makes every occurrence of the two agreement titles a clickable link
    private SpannableString generateSp(TextView textView, String string) {
        // Normal and pressed states share one text colour and a transparent background, so these
        // colours do not change when a link is pressed.
        highlightTextNormalColor = ContextCompat.getColor(getContext(), R.color.lan);
        highlightTextPressedColor = ContextCompat.getColor(getContext(), R.color.lan);
        highlightBgNormalColor = ContextCompat.getColor(getContext(), R.color.transparent);
        highlightBgPressedColor = ContextCompat.getColor(getContext(), R.color.transparent);
        SpannableString spannableString = new SpannableString(string);
        String fw_s = "《用户协议》";
        int fw_s_index = -1;
        // Each pass finds the next match at or after i and resumes the search just past it. For
        // example, a title at index 10 gets a span over 10 to 16, and the next search starts at
        // 16. The loop ends when indexOf returns -1.
        for (int i = 0;
             (fw_s_index = string.indexOf(fw_s, i)) > -1;
             i = fw_s_index + fw_s.length()) {
            // INCLUSIVE_EXCLUSIVE covers the start index up to, but not including, the end index,
            // which is exactly the six characters of the title.
            spannableString.setSpan(new QMUITouchableSpan(highlightTextNormalColor, highlightTextPressedColor,
                    highlightBgNormalColor, highlightBgPressedColor) {
                @Override
                public void onSpanClick(View widget) {
                    userAgreement();
                }
            }, fw_s_index, fw_s_index + fw_s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        fw_s = "《隐私政策》";
        // Resets the index before the second title's search; i restarts from 0 in the new loop.
        fw_s_index = -1;
        for (int i = 0;
             (fw_s_index = string.indexOf(fw_s, i)) > -1;
             i = fw_s_index + fw_s.length()) {
            spannableString.setSpan(new QMUITouchableSpan(highlightTextNormalColor, highlightTextPressedColor,
                    highlightBgNormalColor, highlightBgPressedColor) {
                @Override
                public void onSpanClick(View widget) {
                    privacyPolicy();
                }
            }, fw_s_index, fw_s_index + fw_s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Opens the service agreement page in whichever app handles ACTION_VIEW for web URLs;
     * startActivity throws ActivityNotFoundException if none does.
     */
    private void userAgreement() {
        Intent intent = new Intent();
        intent.setData(Uri.parse("http://www.provider.example/serviceagreement.html"));
        intent.setAction(Intent.ACTION_VIEW);
        getContext().startActivity(intent);
    }

    /**
     * Works like userAgreement, but for the privacy policy page.
     */
    private void privacyPolicy() {
        Intent intent = new Intent();
        intent.setData(Uri.parse("http://www.provider.example/privacypolicy.html"));
        intent.setAction(Intent.ACTION_VIEW);
        getContext().startActivity(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
