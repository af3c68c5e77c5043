/*
 * Shows a list of strings in rows inflated from list_row, keeping each row's TextView and
 * background layout in a ViewHolder stored as the view tag so recycled rows skip the lookups. Rows
 * use an Arabic font loaded from the app assets, right-aligned text at the given size and a gray
 * box background. Text color marks each row's state: gray for chapters past the demo limit in a
 * demo book, cyan for the bookmarked name and white otherwise.
 */
package com.dalbevia.sahih.muslim.urdu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class MyPerformanceArrayAdapter extends ArrayAdapter<String> {


	private final Activity context;
	private final ArrayList<String> names;
	private String prefvalue;
	private int fontSize;
	private String bookMark;
	private String listType;

	public MyPerformanceArrayAdapter(Activity context, ArrayList<String> names,
			String preValue, int fontSize, String bookMark, String listType) {
		super(context, R.layout.list_row, names);
		this.context = context;
		this.names = names;
		this.prefvalue = preValue;
		this.fontSize = fontSize;
		this.bookMark = bookMark;
		this.listType = listType;

	}

	static class ViewHolder {
		public TextView text;
		public LinearLayout mainLayout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Android passes a row it returned before as convertView when that row can be reused, and
		// a new row and holder are built only when it is null.
		View rowView = convertView;
		Typeface tf = Typeface.createFromAsset(context.getAssets(),"AdobeArabic-Regular234.otf");
		

		// reuse views
		if (rowView == null) {
			LayoutInflater inflater = context.getLayoutInflater();
			rowView = inflater.inflate(R.layout.list_row, parent, false);
			// configure view holder
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.text = (TextView) rowView.findViewById(R.id.row_textview);
            LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 10;
            params.rightMargin=10;
            params.topMargin=7;
            params.gravity = Gravity.RIGHT;
			viewHolder.text.setLayoutParams(params);
			viewHolder.text.setTypeface(tf);
			viewHolder.mainLayout = (LinearLayout) rowView.findViewById(R.id.main_row_bg);
			rowView.setTag(viewHolder);
		}

		// fill data
		ViewHolder holder = (ViewHolder) rowView.getTag();
		holder.text.setTextSize(fontSize);
		
		// For Arabic and Urdu books the right-aligned margins and font are applied again on every
		// bind.
		if(( DataGetSet.getBookLanguage().equals("Arabic") )| (DataGetSet.getBookLanguage().equals("Urdu")))
		{
			LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 10;
            params.rightMargin=10;
            params.topMargin=7;
            params.gravity = Gravity.RIGHT;
            
           
			holder.text.setLayoutParams(params);
			holder.text.setTypeface(tf);
			
				
		}
		holder.mainLayout.setBackgroundColor(Color.BLACK);
		holder.mainLayout.setBackgroundResource(R.drawable.graybox);
		
		
		// Colors are set on every bind so a recycled row never keeps the previous row's color. The
		// demo check comes first, so in a demo book with limit 3, row 4 stays gray even when it
		// matches the bookmark, which is compared ignoring case.
		if (position > BookDataGetSet.getDemoChptr()
				&& DataGetSet.getBookType().equals("Demo")) {

			holder.text.setTextColor(Color.GRAY);
		} else if (bookMark.equalsIgnoreCase(
				names.get(position))) {
			holder.text.setTextColor(Color.CYAN);
		} else {
			holder.text.setTextColor(Color.WHITE);
		}

		holder.text.setText(names.get(position));

		return rowView;
	}
}
