/*
 * Renders a mixed list of waiting orders in two row layouts. Type 0 rows show route, price, times,
 * count and a status label, with an accept button. Type 1 rows show a caller's phone number, an
 * accept button, a dial action and a list of voice clips. Taps on the accept buttons go to the
 * Iclick listener set by the host, and nothing happens if none is set. Voice clips play through
 * Player objects, and the adapter-wide players list makes starting one clip stop the clip started
 * before it, across all rows.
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

public class DengdaiAdapter extends BaseMultiItemQuickAdapter<OrderWaitBean2, BaseViewHolder> {
    Iclick iclick;

    public void setIclick(Iclick iclick) {
        this.iclick = iclick;
    }

    /**
     * click receives the numeric order id and both addresses from a type 0 row; clickyuyinjiedan
     * receives the id as text plus the user's phone from a type 1 row.
     */
    public interface Iclick{
        public void clickyuyinjiedan(String id,String phone);
        public void click(int id,String saddress,String eaddress);
    }

    private Context context;


    /**
     * Item type 0 is drawn with item_dengdai and type 1 with item_yuyin, and each item's own type
     * value selects which layout it gets.
     */
    public DengdaiAdapter(Context context,List data) {
        super(data);
        this.context=context;
        addItemType(0, R.layout.item_dengdai);
        addItemType(1, R.layout.item_yuyin);
    }


    @Override
    protected void convert(BaseViewHolder helper, OrderWaitBean2 item) {
        switch (helper.getItemViewType()) {
            case 0:
                String saddress=item.saddress;
                String eaddress=item.eaddress;
                String time=item.time;
                String ytime=item.ytime;
                String count=item.count;
                String amount=item.amount+"";
                String status=item.status;
                String statusStr="";
                // Maps the status code to a label, e.g. "100" shows 已完成, while a code outside 0–5
                // and 100, or null, leaves the label empty.
                if("0".equals(status)){
                    statusStr="待接单";
                }else if("1".equals(status)){
                    statusStr="待接送";
                }else if("2".equals(status)){
                    statusStr="已上车";
                }else if("3".equals(status)){
                    statusStr="已送达";
                }else if("4".equals(status)){
                    statusStr="已取消";
                }else if("5".equals(status)){
                    statusStr="接后消";
                }else if("100".equals(status)){
                    statusStr="已完成";
                }

                TextView tvjiedan=helper.getView(R.id.tvjiedan);
                // The listener is reassigned on every bind, so a reused row always reports the
                // item it currently shows.
                tvjiedan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(iclick!=null){
                            iclick.click(item.id,item.saddress,item.eaddress);
                        }
                    }
                });
                helper. setText(R.id.tv0, saddress);
                helper. setText(R.id.tv1, amount);
                helper. setText(R.id.tv2, eaddress);
                helper. setText(R.id.tv3, time);
                helper. setText(R.id.tv33, ytime);
                helper. setText(R.id.tv4, count);
                helper. setText(R.id.tv5, statusStr);
                break;
            case 1:
                helper.setText(R.id.tv0, "手机:"+item.userphone);

                TextView tv=helper.getView(R.id.tvphone);
                TextView tvyijiedan=helper.getView(R.id.tvyijiedan);
                tvyijiedan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(iclick!=null){
                            // item.id is turned into text by concatenation, e.g. 42 becomes "42".
                            iclick.clickyuyinjiedan(item.id+"",item.userphone);
                        }
                    }
                });
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no phone number the tap does nothing; otherwise ACTION_DIAL opens
                        // the dialer with the number filled in but does not place the call.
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


    /**
     * Holds the Player started most recently; each play click clears it before adding one, so it
     * never has more than one entry.
     */
    private ArrayList<Player> players=new ArrayList<>();
    /**
     * The container is emptied first because bound row views are reused for other items. A null
     * list throws inside the try and is logged, which leaves the container empty.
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
     * Inflates one clip row labelled by its 1-based position, e.g. index 0 shows 语音1:. Touch is
     * disabled on the progress bar so the user cannot drag it. The one-element array lets the
     * click listener replace this row's Player across clicks.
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
                    // The action depends on the button's current text: "播放" starts playback, "停止"
                    // stops it, and any other text makes the click do nothing.
                    if(tv1.getText().toString().equals("播放")) {
                        player[0] = new Player(skbProgress, tv1);
                        try {
                            // Every previously started clip is stopped before the new player is
                            // registered, so only one clip sounds at a time.
                            for (int j = 0; j < players.size(); j++) {
                                players.get(j).stop();
                            }
                            players.clear();
                            players.add(player[0]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        // The new player is registered before this check, so tapping a clip with
                        // an empty path still stops any other clip.
                        if(TextUtils.isEmpty(item)){
                            return;
                        }
                        TtsMain tts = new TtsMain();
                        // run_url hands a File to the callback, and only then is it played by the
                        // player created for this click.
                        tts.run_url(item, new TtsMain.Callback() {
                            @Override
                            public void success(File file) {
                                player[0].playUrl(file);
                            }
                        });
                    }else if(tv1.getText().toString().equals("停止")){
                        try {
                            // Removing it means the next play click will not call stop on this
                            // player a second time.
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
