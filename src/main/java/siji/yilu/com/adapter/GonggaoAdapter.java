/*
 * Lists announcements, showing each item's content text and opening the detail screen for that
 * item's id when its row is tapped.
 */
package siji.yilu.com.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import siji.yilu.com.GonggaoDetailActivity;
import siji.yilu.com.R;
import siji.yilu.com.bean.GonggaolistBean;

public class GonggaoAdapter extends BaseQuickAdapter<GonggaolistBean.DataBean.ListBean, BaseViewHolder> {
    Iclick iclick;

    public void setIclick(Iclick iclick) {
        this.iclick = iclick;
    }

    public interface Iclick{
        public void click(int id,int index);
    }

    private Context context;


    public GonggaoAdapter(int layoutResId, Context context, List data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GonggaolistBean.DataBean.ListBean item) {
        helper. setText(R.id.tv0, item.content);

        LinearLayout ll = helper.getView(R.id.ll);
        // The listener is set on every bind, so a reused row opens the announcement it shows now,
        // not the one it first held.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GonggaoDetailActivity.startAction(context,item.id);
            }
        });
    }
}
