/*
 * Shows one search result. When the activity is created it reads three string extras from the
 * intent that launched it: "ID2" for the searched text, "ID1" for the heading and "ID" for the
 * body. It puts each one into its own TextView with a fixed size and padding.
 */
package com.dalbevia.sahih.muslim.urdu;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ArifNewData extends Activity {
    TextView searchHeading;
    String searchText;
    TextView sectionText;
    String section_data;
    String book_name;
    TextView chapsecHeadings;
    String secHeadings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arif_new_data);

        // The layout must be set first, because findViewById only looks inside the content view
        // that is already set.
        searchHeading = (TextView) findViewById(R.id.textheading);
        searchHeading.setPadding(10,10,10,10);
        searchText = getIntent().getStringExtra("ID2");
        searchHeading.setText("Seached  '"+searchText+"'");
        searchHeading.setTextSize(20);

        secHeadings = getIntent().getStringExtra("ID1");
        chapsecHeadings = (TextView) findViewById(R.id.textsection);
        chapsecHeadings.setText(secHeadings);
        chapsecHeadings.setTextSize(18);
        chapsecHeadings.setPadding(10,10,10,10);

        section_data = getIntent().getStringExtra("ID");
        sectionText = (TextView) findViewById(R.id.textData);
        sectionText.setText(section_data);
        sectionText.setTextSize(18);
        sectionText.setPadding(10,10,10,10);

    }
}
