/*
 * Hosts three message fragments in one container and shows one at a time. initView builds three
 * tabs, selects the one at commitCode, hides the tab bar and calls setTabSelector to show the
 * matching fragment; onTabSelected records the new index and calls setTabSelector again.
 * setTabSelector first recovers any fragments the fragment manager already holds by tag, then
 * hides every known one, then adds the chosen fragment on first use or shows it otherwise, all in
 * one committed transaction. commitCode is the state these methods share; it starts at 0, so the
 * bulletin fragment is the one shown when the screen opens.
 */
package com.fenrono.windtalker.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.messagefragment.MessageBulletinFragment;
import com.fenrono.windtalker.messagefragment.MessageNewsFragment;
import com.fenrono.windtalker.messagefragment.MessageNoticeFragment;

public class MessageAllActivity extends BaseActivity implements XTabLayout.OnTabSelectedListener {

    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.titlename_tv)
    TextView titlenameTv;
    @Bind(R.id.group_query_img)
    ImageView groupQueryImg;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.all_re_layout)
    RelativeLayout allReLayout;
    @Bind(R.id.task_tab)
    XTabLayout taskTab;
    @Bind(R.id.message_content)
    FrameLayout messageContent;

    //0,公告 1,通知 2,消息
    private int commitCode;
    private MessageBulletinFragment messageBulletinFragment;
    private MessageNoticeFragment messageNoticeFragment;
    private MessageNewsFragment messageNewsFragment;

    /**
     * The same tag is used to add a fragment and to find it again with findFragmentByTag. If the
     * two uses disagree, a restored fragment is not found and a second copy gets added.
     */
    private static final String TAG_BULLETIN = "message_bulletin";
    private static final String TAG_NOTICE = "message_notice";
    private static final String TAG_NEWS = "message_news";

    @Override
    public void initView() {
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);

        titlenameTv.setText("公告");

        rightImg.setVisibility(View.GONE);

        rightTv.setVisibility(View.GONE);

        taskTab.addTab(taskTab.newTab().setText("公告"));
        taskTab.addTab(taskTab.newTab().setText("通知"));
        taskTab.addTab(taskTab.newTab().setText("消息"));
        taskTab.setOnTabSelectedListener(this);
        taskTab.getTabAt(commitCode).select();
        // The tabs are created and selected but the bar itself is hidden, so the visible content
        // comes from the setTabSelector call that follows.
        taskTab.setVisibility(View.GONE);
        setTabSelector(commitCode);

        SetStatusBarColor(R.color.selectedcolor);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onTabSelected(XTabLayout.Tab tab) {
        // A position outside 0 to 2 leaves commitCode unchanged, so the fragment shown before
        // stays shown.
        switch (tab.getPosition()) {
            case 0:
                commitCode = 0;
                break;
            case 1:
                commitCode = 1;
                break;
            case 2:
                commitCode = 2;
                break;
        }
        taskTab.getTabAt(commitCode).select();
        setTabSelector(commitCode);
    }

    /**
     * Example: on the first call with selector 1 and nothing restored, hideFragment hides nothing
     * and the notice fragment is created and added under TAG_NOTICE. A later call with 0 hides it
     * and adds the bulletin fragment. Calling with 1 again shows the existing notice fragment
     * instead of adding another.
     */
    private void setTabSelector(int selector) {
        FragmentManager fm = getSupportFragmentManager();
        // Picks up fragments the fragment manager restored after the activity was recreated.
        if (messageBulletinFragment == null) {
            messageBulletinFragment = (MessageBulletinFragment) fm.findFragmentByTag(TAG_BULLETIN);
        }
        if (messageNoticeFragment == null) {
            messageNoticeFragment = (MessageNoticeFragment) fm.findFragmentByTag(TAG_NOTICE);
        }
        if (messageNewsFragment == null) {
            messageNewsFragment = (MessageNewsFragment) fm.findFragmentByTag(TAG_NEWS);
        }
        FragmentTransaction transaction = fm.beginTransaction();
        // Hiding every known fragment before showing one means that, after the commit, only the
        // chosen fragment is visible, whatever was shown before.
        hideFragment(transaction);
        // A selector other than 0 to 2 commits a transaction that only hides fragments.
        switch (selector) {
            case 0:
                if (messageBulletinFragment == null) {
                    messageBulletinFragment = new MessageBulletinFragment();
                    transaction.add(R.id.message_content, messageBulletinFragment, TAG_BULLETIN);
                } else {
                    transaction.show(messageBulletinFragment);
                }
                break;
            case 1:
                if (messageNoticeFragment == null) {
                    messageNoticeFragment = new MessageNoticeFragment();
                    transaction.add(R.id.message_content, messageNoticeFragment, TAG_NOTICE);
                } else {
                    transaction.show(messageNoticeFragment);
                }
                break;
            case 2:
                if (messageNewsFragment == null) {
                    messageNewsFragment = new MessageNewsFragment();
                    transaction.add(R.id.message_content, messageNewsFragment, TAG_NEWS);
                } else {
                    transaction.show(messageNewsFragment);
                }
                break;
        }
        // commit schedules the transaction on the main thread, so the fragment changes are not
        // applied by the time this method returns.
        transaction.commit();
    }

    /**
     * Fragments that are still null are skipped, because they were never added to the manager.
     */
    private void hideFragment(FragmentTransaction transaction) {

        if (messageBulletinFragment != null) {
            transaction.hide(messageBulletinFragment);
        }

        if (messageNoticeFragment != null) {
            transaction.hide(messageNoticeFragment);
        }

        if (messageNewsFragment != null) {
            transaction.hide(messageNewsFragment);
        }
    }

    @Override
    public void onTabUnselected(XTabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(XTabLayout.Tab tab) {

    }

    /**
     * Unbinding after super.onDestroy clears the view fields so they no longer refer to the
     * destroyed views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
