/*
 * Binds a voice item in a content detail list: each bind clears the item's container and puts a
 * VoicePlayView in it. If the shared ContentAudioController reports this item's position as the
 * current play position for this screen and still holds a view, that view is reused and moved into
 * the new container. Otherwise a new view is built from the bean's URL and duration. Play clicks
 * go to the controller, and onDestroy detaches the view and drops it.
 */
package com.syvero.content.detail.binder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.syvero.content.R;
import com.syvero.content.detail.IContentDetailItemBean;
import com.syvero.content.detail.bean.ContentDetailVoiceBean;
import com.syvero.content.detail.impl.AContentDetailBinder;
import com.syvero.content.holder.ContentViewHolder;
import com.syvero.content.listener.OnClickListenerThrottle;
import com.syvero.content.modular.audio.ContentAudioController;
import com.syvero.content.view.VoicePlayView;
import com.syvero.toon.common.utils.AppContextUtils;

public class ContentDetailVoiceBinder extends AContentDetailBinder {
    private Activity currentActivity;
    private VoicePlayView voicePlayView = null;
    private ContentDetailVoiceBean mVoiceBean;

    public ContentDetailVoiceBinder(IContentDetailItemBean data) {
        super(data);
        // Captured once here; if it is null, bindVoice cannot build a new view and leaves the
        // container empty.
        currentActivity = AppContextUtils.getCurrentActivity();
        // Any other bean type leaves mVoiceBean null, and bindVoice then adds nothing.
        if (data instanceof ContentDetailVoiceBean) {
            mVoiceBean = (ContentDetailVoiceBean) data;
        }
    }

    @Override
    public void onBindViewHolder(ContentViewHolder viewHolder, final int position, int partial) {
        if(viewHolder == null){
            return;
        }

        LinearLayout voiceBlock = (LinearLayout) viewHolder.findViewById(R.id.content_detail_voice_block);

        // Clearing first keeps a rebind from adding a second player to the same container.
        voiceBlock.removeAllViews();

        bindVoice(voiceBlock, position);
    }

    @Override
    public void onRecycleViewHolder(ContentViewHolder viewHolder) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.content_detail_binder_body_voice;
    }

    /**
     * 语音播放view
     */
    private void bindVoice(@NonNull LinearLayout voiceBlock, final int position) {
        if(voiceBlock == null){
            return;
        }

        if(mVoiceBean == null){
            return;
        }

        VoicePlayView currentPlayView = ContentAudioController.getInstance().getCurrentPlayView(mVoiceBean.getScreenIdentification());
        if (ContentAudioController.getInstance().getCurrentVoicePlayPosition(mVoiceBean.getScreenIdentification()) == position &&
                currentPlayView != null) {
            voicePlayView = currentPlayView;
        } else {
            if(currentActivity == null){
                return;
            }
            voicePlayView = new VoicePlayView(currentActivity);
            if(mVoiceBean != null){
                voicePlayView.setVoice(mVoiceBean.getResUrl(), mVoiceBean.getDuration());
            }
        }

        if (voicePlayView != null) {
            //主要作用,是否为当前语音
            voicePlayView.setPosition(position);

            // The click goes to the controller together with this view, its position and the
            // screen id.
            voicePlayView.setOnPlayClickListener(new OnClickListenerThrottle() {
                @Override
                public void onClickBack(View targetView) {
                    ContentAudioController.getInstance().record(voicePlayView, position, mVoiceBean.getScreenIdentification());
                }
            });

            // A View can have only one parent, and addView throws IllegalStateException otherwise,
            // so a reused view is first taken out of its old container.
            ViewParent viewParent = voicePlayView.getParent();
            if (viewParent != null && viewParent instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) voicePlayView.getParent();
                parent.removeView(voicePlayView);
            }

            voiceBlock.addView(voicePlayView);
        }
    }

    @Override
    public void onDestroy() {
        if (voicePlayView != null) {
            if (voicePlayView.getParent() != null) {
                ViewGroup parent = (ViewGroup) voicePlayView.getParent();
                parent.removeView(voicePlayView);
            }
        }
        voicePlayView = null;
        super.onDestroy();
    }


    /**
     * Plays only when a view has been bound and is visible; otherwise the call does nothing.
     */
    public void startVoicePlay() {
        if (voicePlayView != null && voicePlayView.getVisibility() == View.VISIBLE) {
            voicePlayView.doPlayAction();
        }
    }
}
