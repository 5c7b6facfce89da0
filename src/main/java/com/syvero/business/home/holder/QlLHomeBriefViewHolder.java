/*
 * Shows the first data entry's content as plain text, cut to seven lines with a suffix, and opens
 * its href in CommonWebActivity when tapped. The bottom divider is hidden only for the last
 * position of the list given to the constructor.
 */
package com.syvero.business.home.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvero.business.home.bean.HomeActivityBean;
import com.syvero.toon.R;
import com.syvero.toon.apps.view.CommonWebActivity;

import java.util.List;

/**
 * 首页企业简介
 */
public class QlLHomeBriefViewHolder extends BaseMainAppViewHolder {
    private TextView content;
    private ImageView bg;
    List<HomeActivityBean> datas;
    private View line;
    String contentStr;
    /**
     * contentStr holds the stripped and truncated text of the bean bound last.
     */
    public QlLHomeBriefViewHolder(View itemView, ViewGroup parent, List<HomeActivityBean> mList) {
        super(itemView);
        content = (TextView) itemView.findViewById(R.id.tv_home_value);
        line=itemView.findViewById(R.id.line_bottom);
        bg = (ImageView) itemView.findViewById(R.id.iv_home_bg);
        datas=mList;
    }

    @Override
    public void bindHolder(HomeActivityBean bean, int postion) {
        super.bindHolder(bean, postion);
        final List<HomeActivityBean.ExtrasData> list=bean.getDataList();
        // Tags are stripped with a lazy match, so "<p>Hi</p>" becomes "Hi", and null or empty
        // content gives empty text. When the list is null or empty, text and click listener are
        // left as they were.
        if (list!=null&&!list.isEmpty()) {
            //去掉html标签
            contentStr = TextUtils.isEmpty(list.get(0).getContent()) ? "" : list.get(0).getContent().replaceAll("\\<.*?>", "");
            content.setText(contentStr);
            ViewTreeObserver vto = content.getViewTreeObserver();
            // The line count is only known after layout, so truncation waits for the next global
            // layout pass.
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewTreeObserver obs = content.getViewTreeObserver();
                    // The listener removes itself first, so it runs once per bind and the setText
                    // below does not start another round.
                    obs.removeGlobalOnLayoutListener(this);

                    //超过7行时截断并加省略号
                    if (content.getLineCount() > 7) {
                        // getLineEnd(6) is the offset just past the seventh line. Three characters
                        // are dropped to make room for the suffix; for example, an end offset of
                        // 210 keeps characters 0 to 206.
                        int lineEndIndex = content.getLayout().getLineEnd(6);
                        contentStr = content.getText().subSequence(0, lineEndIndex - 3) + mView.getContext().getString(R.string.dot_postfix);
                        content.setText(contentStr);
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a non-empty href opens the page. It is sent as the uri extra, with
                    // is_hide_share set to true.
                    if (!TextUtils.isEmpty(list.get(0).getHref())){
                        Intent intent = new Intent(itemView.getContext(), CommonWebActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the item's context
                        // is not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("uri", list.get(0).getHref());
                        intent.putExtra("is_hide_share",true);
                        itemView.getContext().startActivity(intent);
                    }
                }
            });
        }
        // datas must not be null here. With five sections, position 4 hides the divider and every
        // other position shows it.
        if (datas.size()-1==postion){
            line.setVisibility(View.GONE);
        }else {
            line.setVisibility(View.VISIBLE);
        }
    }
}
