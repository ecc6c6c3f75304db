/*
 * Groups the widgets of one song row: text views for the name and the artist, a tips image and a
 * CircularImage head.
 */
package cn.alrevan.smarthomelib.app.enity;

import android.widget.ImageView;
import android.widget.TextView;

import cn.alrevan.smarthomelib.widget.CircularImage;

public class MusicItem{
	public TextView song_name;
	public TextView artist;
	public ImageView tips;
	public CircularImage head;
}
