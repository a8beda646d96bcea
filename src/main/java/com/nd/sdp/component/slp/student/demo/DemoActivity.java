/*
 * Builds a demo screen that shows the current user's id and opens other pages from typed input.
 * Two buttons each read their text fields at click time, join the text into a cmp page address and
 * hand it to AppFactory to open. showLatex starts LatexPreviewActivity with a fixed formula and
 * title.
 */
package com.nd.sdp.component.slp.student.demo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.view.LatexPreviewActivity;
import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.smartcan.appfactory.AppFactory;

public class DemoActivity extends TitleActivity {
    public DemoActivity() {
        // Boolean.FALSE unboxes to false, so the print never runs; the block only leaves a
        // reference to Hack in the constructor.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns an explicit Intent for this activity with no extras; callers pass it to
     * startActivity.
     */
    public static Intent getIntent(Context context) {
        Intent i = new Intent(context, DemoActivity.class);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);

        TextView tv = (TextView) findViewById(R.id.text_user_id);
        // Reads the id from the UserInfoBiz singleton each time the screen is created;
        // getUserInfo() is dereferenced without a null check.
        tv.setText(UserInfoBiz.getInstance().getUserInfo().getId());

        // The fields are final so the anonymous listeners can use them; their text is read when a
        // button is clicked, not here.
        final EditText textCourse = (EditText) findViewById(R.id.text_course);
        final EditText textKnowledge = (EditText) findViewById(R.id.text_knowledge);
        Button btnResource = (Button) findViewById(R.id.goto_recommend_resource);
        btnResource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text goes in as typed, without escaping: course "MATH" and knowledge "K1"
                // give a query ending curriculum_criteria=2011&course=MATH&code=K1.
                String cmp = "cmp://com.nd.slp.page-redirect/student.knowledge_recommend_resource?curriculum_criteria=2011&course=" +
                             textCourse.getText().toString() + "&code=" + textKnowledge.getText().toString();
                AppFactory.instance().goPage(DemoActivity.this, cmp);

            }
        });

        final EditText textExamId = (EditText) findViewById(R.id.text_exam_id);
        Button btnExam = (Button) findViewById(R.id.goto_exam);
        btnExam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status is always Ready and only exam_id comes from the field, so typing 42 gives
                // status=Ready&exam_id=42.
                String cmp = "cmp://com.nd.slp.page-redirect/student.examinfo?status=Ready" +
                             "&exam_id=" + textExamId.getText().toString();
                AppFactory.instance().goPage(DemoActivity.this, cmp);
            }
        });

    }


    /**
     * Public, void and taking a View, which is the signature a layout onClick attribute calls.
     */
    public void showLatex(View view){
        // Each doubled backslash is one backslash at run time, so the string is
        // \[\frac{...}{3a}\], the square root of c²−d² over 3a as display math.
        String latex = "\\[\\frac{{\\sqrt {{c^2} - {d^2}} }}{{3a}}\\]";
        startActivity(LatexPreviewActivity.getIntent(DemoActivity.this,latex,"可定制标题"));


    }


}
