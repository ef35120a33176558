/*
 * Shows a non-cancellable notice whose two text lines and confirm button are configured from
 * outside. setData and setOnOkListener only store values; they take effect when onCreate inflates
 * the layout and initView copies them into tv1, tv2 and tv3, so both must be called before the
 * first show. The content is sized to a fraction of the screen width.
 */
package siji.yilu.com.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import siji.yilu.com.R;

public class DiyidanDialog extends Dialog implements  View.OnClickListener{
    String s1,s2;

    private TextView tv1;
    private TextView tv2;
    private TextView tv3;


    View view;
    View.OnClickListener okListener;

    public DiyidanDialog(Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
    /**
     * Reads the width and height in pixels from the default display's metrics.
     */
    public Point getScreenMetrics(Context context) {
        Point point = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        point.x = dm.widthPixels;
        point.y = dm.heightPixels;
        return point;
    }

    int width;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_diyidan, null);
        // Takes 93% of the screen width, truncated: a 1080-pixel-wide screen gives 1004.
        width = (int) (getScreenMetrics(getContext()).x * 0.93);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, 0.0F);
        initView(view);
        setContentView(view, params);
    }

    private void initView(View view) {
        tv1 = view.findViewById(R.id.tv1);
        tv2 = view.findViewById(R.id.tv2);
        tv3 = view.findViewById(R.id.tv3);
        // Uses whatever listener was set before onCreate; a listener set later is never attached,
        // and a null one leaves tv3 without a click handler.
        tv3.setOnClickListener(okListener);

        // Null or empty strings keep the layout's own text.
        if (!TextUtils.isEmpty(s1))
            tv1.setText(s1);
        if (!TextUtils.isEmpty(s2))
            tv2.setText(s2);

    }

    public void setOnOkListener(View.OnClickListener okListener) {
        this.okListener = okListener;
    }

    @Override
    public void show() {
        // Runs on every show, applying the transparent background and again blocking outside-touch
        // cancellation.
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setCanceledOnTouchOutside(false);
        super.show();
    }

    public void setData(String s1, String s2) {
        this.s1 = s1;
        this.s2 = s2;
    }

    @Override
    public void onClick(View v) {

    }
    
}
