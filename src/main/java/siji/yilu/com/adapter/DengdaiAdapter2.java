/*
 * Shows voice-order rows in the item_yuyin layout. Each row shows the caller's phone number, lets
 * the user open the dialer on it, and lists voice clips. The accept button is hidden, so rows can
 * only be viewed and played. Playback goes through Player objects, and an adapter-wide players
 * list stops the previously started clip whenever another one starts.
 */
package siji.yilu.com.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import siji.yilu.com.R;
import siji.yilu.com.bean.OrderWaitBean2;
import siji.yilu.com.restapi.ttsdemo.TtsMain;
import siji.yilu.com.util.mp3.Player;

public class DengdaiAdapter2 extends BaseMultiItemQuickAdapter<OrderWaitBean2, BaseViewHolder> {
    Iclick iclick;

    public void setIclick(Iclick iclick) {
        this.iclick = iclick;
    }

    public interface Iclick{
        public void clickyuyinjiedan(String id,String phone);
        public void click(int id,String saddress,String eaddress);
    }

    private Context context;


    /**
     * Only item type 1 is registered, so every item given to this adapter is expected to report
     * type 1.
     */
    public DengdaiAdapter2(Context context, List data) {
        super(data);
        this.context=context;
        addItemType(1, R.layout.item_yuyin);
    }


    @Override
    protected void convert(BaseViewHolder helper, OrderWaitBean2 item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv0, "手机:"+item.userphone);

                TextView tv=helper.getView(R.id.tvphone);
                TextView tvyijiedan=helper.getView(R.id.tvyijiedan);
                // Hiding the shared layout's accept button keeps this list limited to viewing and
                // playing clips.
                tvyijiedan.setVisibility(View.GONE);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty phone makes the tap do nothing; otherwise the dialer opens with
                        // the number filled in, without calling.
                        if(TextUtils.isEmpty(item.userphone)){
                            return;
                        }
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+item.userphone));
                        context.startActivity(intent);
                    }
                });

                initClips(helper.getView(R.id.floatlayout1),item.filepaths);
                break;
        }
    }


    private ArrayList<Player> players=new ArrayList<>();
    /**
     * The container is cleared before rebuilding because row views are reused. A null list is
     * caught and logged, which leaves no clips shown.
     */
    private void initClips(LinearLayout linearLayout , final ArrayList<String> list) {
        try {
            linearLayout.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                addClip(linearLayout, list.get(i), i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The clip label is 1-based, e.g. index 2 shows 语音3:. The progress bar ignores touch, and each
     * row keeps its current Player in a one-element array shared with its listener.
     */
    private void addClip(LinearLayout linearLayout, final String  item, int index) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_yuyin2, null);
        final TextView tv1 = inflate.findViewById(R.id.tv1);
        TextView tvpos = inflate.findViewById(R.id.tvpos);
        tvpos.setText("语音"+(index+1)+":");
        final MyProgressBar skbProgress= inflate.findViewById(R.id.skbProgress);
        skbProgress.setTouch(false);
        final Player[] player = {null};
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // "播放" starts a clip and "停止" stops it; any other button text makes the click
                    // do nothing.
                    if(tv1.getText().toString().equals("播放")) {
                        player[0] = new Player(skbProgress, tv1);
                        try {
                            // Stops and forgets every earlier player so that only the new one is
                            // tracked and heard.
                            for (int j = 0; j < players.size(); j++) {
                                players.get(j).stop();
                            }
                            players.clear();
                            players.add(player[0]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        // An empty path returns after the earlier clips were already stopped, so
                        // nothing plays at all.
                        if(TextUtils.isEmpty(item)){
                            return;
                        }
                        TtsMain tts = new TtsMain();
                        tts.run_url(item, new TtsMain.Callback() {
                            @Override
                            public void success(File file) {
                                player[0].playUrl(file);
                            }
                        });
                    }else if(tv1.getText().toString().equals("停止")){
                        try {
                            // Dropping the player from the list means a later play click will not
                            // stop it again.
                            players.remove(player[0]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        player[0].stop();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        linearLayout.addView(inflate, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

}
