/*
 * List adapter for the settings menu that inflates one row layout per item and sets the item's
 * title. For the item at position 3, it also fills the detail line with the current system
 * screen-off timeout as readable text.
 */
package com.dalbevia.sahih.muslim.urdu;

import android.content.Context;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class SettingListAdapter extends ArrayAdapter<String> {

	private final Context context;

	ArrayList<String> ListSettings;

	private TextView textList;

	private TextView textListDetails;

	public SettingListAdapter(SettingsMenu context, ArrayList<String> ListSettings) {
		super(context, R.layout.setting_list_adapter, ListSettings);
		this.context = context;
		this.ListSettings = ListSettings;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the recycled row when one is passed in; the views are looked up again on every
		// call because no holder is kept.
		View rowView = convertView;

		if (rowView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.setting_list_adapter, null);
		}

		textList = (TextView) rowView.findViewById(R.id.textListSettings);
		textListDetails = (TextView) rowView.findViewById(R.id.textListDetails);

		textList.setText(ListSettings.get(position));

		// Only the fourth row gets detail text, which is built from the live system setting each
		// time the row is drawn.
		switch (position) {

		case 3:
			String timer = getSystemTimeOut();
			textListDetails.setText("After " + timer + " of inactivity");
			break;

		}

		return rowView;
	}

	/**
	 * Any timeout other than the seven listed, such as 45000, yields an empty label.
	 */
	private String getSystemTimeOut() {
		int defTimeOut = Settings.System.getInt(context.getContentResolver(),Settings.System.SCREEN_OFF_TIMEOUT, 30000);

		String pos = "";
		switch (defTimeOut) {
		case 15000:
			pos = "15 seconds";
			break;

		case 30000:
			pos = "30 seconds";
			break;

		case 60000:
			pos = "1 minute";
			break;

		case 120000:
			pos = "2 minute";
			break;

		case 300000:
			pos = "5 minute";
			break;

		case 600000:
			pos = "10 minute";
			break;

		case 1800000:
			pos = "30 minute";
			break;

		}

		return pos;
	}
}
