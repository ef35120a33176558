/*
 * Collects a cancellation remark from the user. Tapping row ll0 opens a bottom sheet of four
 * preset reasons and puts the chosen text into tv0; picking the last entry also reveals ll1, which
 * holds the free-text field et1. The confirm handler, rightclick, passes the Iclick callback
 * either tv0's text or, for the last entry, whatever was typed in et1, while leftclick only
 * reports cancellation. The layout is inflated in the constructor, but the @BindView fields stay
 * null until onCreate calls ButterKnife.bind after setContentView, which is why settext checks tv0
 * for null.
 */
package siji.yilu.com.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.util.ArrayList;

import siji.yilu.com.R;

public class BeizhuDialog extends Dialog {
    @BindView(R.id.tv_left)
    TextView tv_left;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.et1)
    EditText et1;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv0)
    TextView tv0;
    @BindView(R.id.ll1)
    LinearLayout ll1;


    /**
     * Label of the last preset entry; rightclick compares tv0's text against it to decide whether
     * to return the typed text instead.
     */
    private String qita = "其他";

    Activity activity;
    View view;
    Iclick iclick;

    /**
     * Dismisses before notifying, so the callback runs while the dialog is already closing.
     */
    @OnClick({R.id.tv_left})
    public void leftclick() {
        dismiss();
        if (iclick != null) {
            iclick.leftclick();
        }
    }

    public void setIclick(Iclick iclick) {
        this.iclick = iclick;
    }

    /**
     * Before onCreate has bound the views, tv0 is null and the text is silently dropped.
     */
    public void settext(String s) {
        if (tv0 != null) {
            tv0.setText(s);
        }
    }

    /**
     * Like leftclick, this dismisses first, and without a listener nothing else happens. If tv0
     * holds only digits, a toast asks the user to choose a remark and no callback fires.
     */
    @OnClick({R.id.tv_right})
    public void rightclick() {
        dismiss();
        if (iclick != null) {

            String bz = tv0.getText().toString();
            String ms = et1.getText().toString();
            if (TextUtils.isDigitsOnly(bz)){
                Toast.makeText(activity,"请选择备注",Toast.LENGTH_SHORT).show();
            }else {
                // Choosing the last entry returns et1's text, possibly empty; any other entry
                // returns the entry label itself.
                if (bz.equals(qita)) {
                    iclick.rightclick(ms);
                } else {
                    iclick.rightclick(bz);
                }
            }
        }
    }

    public interface Iclick {
        void leftclick();

        void rightclick(String beizhu);
    }

    public BeizhuDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // Inflated with no parent so it can be passed to setContentView in onCreate.
        view = LayoutInflater.from(activity).inflate(R.layout.dialog_beizhu, null);
    }

    @OnClick({R.id.ll0})
    public void ll0() {
        ArrayList<String> items = new ArrayList<>();
        items.add("等待时间过长");
        items.add("用户下错地址");
        items.add("已经坐其他车辆");
        items.add(qita);
        showRemarkSheet(items);
    }

    /**
     * Each item click closes the sheet, toggles ll1 and copies the item label into tv0. Position 3
     * is fixed to the fourth item, so reordering or extending the list must keep that check in
     * step.
     */
    private void showRemarkSheet(final ArrayList<String> items) {
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(activity);
        for (int i = 0; i < items.size(); i++) {
            builder.addItem(items.get(i));
        }
        builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
            @Override
            public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                dialog.dismiss();
                // the last entry ("other") shows the free-text input
                if (position == 3) {
                    ll1.setVisibility(View.VISIBLE);
                } else {
                    ll1.setVisibility(View.GONE);
                }
                tv0.setText(items.get(position));
            }
        }).build().show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setOwnerActivity(activity);
        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Must follow setContentView, because binding looks up views in the window's decor view
        // and throws if a required id is absent.
        ButterKnife.bind(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
