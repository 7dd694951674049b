/*
 * Captures one list row's adapter, text, position, icon and label when built. On click, it hands
 * them, with the clicked view, to InfoListAdapter.dispatchAudioClick, so each row's listener
 * carries its own fixed copy of that row's data.
 */
package com.eldero.android.infolist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class InfoListItemClickListener
  implements View.OnClickListener
{
  public final InfoListAdapter adapter;
  public final ImageView icon;
  public final TextView label;
  public final int position;
  public final String text;
  
  public InfoListItemClickListener(InfoListAdapter paramInfoListAdapter, String paramString, int paramInt, ImageView paramImageView, TextView paramTextView)
  {
    this.adapter = paramInfoListAdapter;
    this.text = paramString;
    this.position = paramInt;
    this.icon = paramImageView;
    this.label = paramTextView;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    InfoListAdapter.dispatchAudioClick(this.adapter, this.text, this.position, this.icon, this.label, paramView);
  }
}
