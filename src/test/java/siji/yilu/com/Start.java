package siji.yilu.com;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (README): the stand-in server, then App and its launcher LoginActivity under Robolectric, printing what the
 * screen shows. Not part of the test suite (its name ends in no "Test").
 */
public class Start extends ScreenTestBase {
    @Test
    public void start() {
        System.out.println("Stand-in server: " + server.baseUrl() + "  " + server.socketUrl() + "  " + server.ttsUrl());
        Activity login = start(LoginActivity.class);
        System.out.println("Screen: " + login.getClass().getSimpleName());
        print(login.getWindow().getDecorView(), "  ");
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            System.out.println("Dialog:");
            print(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "  ");
        }
    }

    private static void print(View view, String indent) {
        if (view instanceof TextView && view.isShown()) {
            TextView tv = (TextView) view;
            System.out.println(indent + "[" + tv.getText() + "]" + (tv.getText().length() == 0 && tv.getHint() != null ? " (" + tv.getHint() + ")" : ""));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
