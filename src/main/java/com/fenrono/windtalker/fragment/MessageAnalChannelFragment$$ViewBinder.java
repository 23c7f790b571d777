/*
 * Binds the nine text views of MessageAnalChannelFragment's funnel layout to its fields and
 * releases them again. bind finds each required view by id in source, casts it to TextView and
 * assigns it to the target. A missing or mistyped view makes the finder fail with an error naming
 * the field. unbind sets all nine fields back to null. The fragment relies on this: its network
 * callback checks one of these fields for null before writing results.
 */
package com.fenrono.windtalker.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrono.windtalker.R;

public class MessageAnalChannelFragment$$ViewBinder<T extends com.fenrono.windtalker.fragment.MessageAnalChannelFragment>
  implements ButterKnife.ViewBinder<T>
{
  public MessageAnalChannelFragment$$ViewBinder() {}
  
  /**
   * No click listeners are attached here, so target need not be final; the views are only stored.
   */
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // The string names the field for the finder's error message.
    target.messageNameTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.message_name_tv, "field 'messageNameTv'"), R.id.message_name_tv, "field 'messageNameTv'"));
    target.messageSendTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.message_send_tv, "field 'messageSendTv'"), R.id.message_send_tv, "field 'messageSendTv'"));
    target.messageFunnelPersonTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.message_funnel_person_tv, "field 'messageFunnelPersonTv'"), R.id.message_funnel_person_tv, "field 'messageFunnelPersonTv'"));
    target.channelReicverNumberTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.channel_reicver_number_tv, "field 'channelReicverNumberTv'"), R.id.channel_reicver_number_tv, "field 'channelReicverNumberTv'"));
    target.channelReicverBfbTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.channel_reicver_bfb_tv, "field 'channelReicverBfbTv'"), R.id.channel_reicver_bfb_tv, "field 'channelReicverBfbTv'"));
    target.channelLookNumberTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.channel_look_number_tv, "field 'channelLookNumberTv'"), R.id.channel_look_number_tv, "field 'channelLookNumberTv'"));
    target.channelLookBfbTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.channel_look_bfb_tv, "field 'channelLookBfbTv'"), R.id.channel_look_bfb_tv, "field 'channelLookBfbTv'"));
    target.channelVistNumberTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.channel_vist_number_tv, "field 'channelVistNumberTv'"), R.id.channel_vist_number_tv, "field 'channelVistNumberTv'"));
    target.channelVistBfbTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.channel_vist_bfb_tv, "field 'channelVistBfbTv'"), R.id.channel_vist_bfb_tv, "field 'channelVistBfbTv'"));
  }
  
  /**
   * Runs when the fragment's view is destroyed; after it, every bound field is null.
   */
  public void unbind(T target)
  {
    target.messageNameTv = null;
    target.messageSendTv = null;
    target.messageFunnelPersonTv = null;
    target.channelReicverNumberTv = null;
    target.channelReicverBfbTv = null;
    target.channelLookNumberTv = null;
    target.channelLookBfbTv = null;
    target.channelVistNumberTv = null;
    target.channelVistBfbTv = null;
  }
}
