package com.nd.slp.exam.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.nd.slp.exam.teacher.fragment.CommonPaperBankFragment;
import com.nd.slp.teacher.exam.R;

public class TestStoreroomActivity extends AppCompatActivity
{
    /**
     * Starts the screen without extras. The fragment then gets null for all five filter values.
     */
    public static void start(Context context)
    {
        Intent intent = new Intent(context, TestStoreroomActivity.class);
        context.startActivity(intent);
    }

    /**
     * The extra keys here must match the keys read in onCreate. Any value may be null.
     */
    public static void start(Context context, String edu_period, String grade, String test_type, String knowledge_code, String knowledge_name)
    {
        Intent intent = new Intent(context, TestStoreroomActivity.class);
        intent.putExtra("edu_period", edu_period);
        intent.putExtra("grade", grade);
        intent.putExtra("test_type", test_type);
        intent.putExtra("knowledge_code", knowledge_code);
        intent.putExtra("knowledge_name", knowledge_name);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slp_exam_test_store);

        if (savedInstanceState != null)
        {
            return;
        }

        CommonPaperBankFragment fragment = CommonPaperBankFragment.newInstance(getIntent().getStringExtra("edu_period"), getIntent().getStringExtra("grade"),
                getIntent().getStringExtra("test_type"), getIntent().getStringExtra("knowledge_code"), getIntent().getStringExtra("knowledge_name"));

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_container_st, fragment);
        // After the activity is recreated the fragment manager restores the fragment in the container,
        // so a new one is built from the intent only on first creation. Allowing state loss lets the commit go
        // through even when state has already been saved.
        ft.commitAllowingStateLoss();
    }

}
