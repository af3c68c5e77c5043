package com.dalbevia.sahih.muslim.urdu;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ArifNewData extends Activity {
    TextView section;
    String chapterHeading;
    TextView headings;
    String section_data;
    String book_name;
    TextView chapsecHeadings;
    String secHeadings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arif_new_data);

        section = (TextView) findViewById(R.id.textheading);
        section.setPadding(10,10,10,10);
        chapterHeading = getIntent().getStringExtra("ID2");
        section.setText("Seached  '"+chapterHeading+"'");
        section.setTextSize(20);

        secHeadings = getIntent().getStringExtra("ID1");
        chapsecHeadings = (TextView) findViewById(R.id.textsection);
        chapsecHeadings.setText(secHeadings);
        chapsecHeadings.setTextSize(18);
        chapsecHeadings.setPadding(10,10,10,10);

        section_data = getIntent().getStringExtra("ID");
        headings = (TextView) findViewById(R.id.textData);
        headings.setText(section_data);
        headings.setTextSize(18);
        headings.setPadding(10,10,10,10);

    }
}
