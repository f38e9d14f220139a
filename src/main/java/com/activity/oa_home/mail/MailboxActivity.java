/*
 * Mail home screen with seven entries, each wired to this activity's onClick. Compose, the inbox
 * and the search each open their own screen. The four box entries all open MailDraftsListActivity
 * and differ only in the pageStatus extra they pass, from 0 to 3.
 */
package com.activity.oa_home.mail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.base.myBaseActivity;
import com.zenbenia.cc_nn_3m4k.R;

import rennevia.myConfig.myfunction;

/**
 * 邮箱首页: compose, the inbox, the four boxes of MailDraftsListActivity (pageStatus 0 草稿箱,
 * 1 星级邮件, 2 已发送, 3 已删除) and the search conditions.
 */
public class MailboxActivity extends myBaseActivity implements View.OnClickListener {
    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mailbox);
        myfunction.setView(context, R.id.show_title, "邮箱");
        // Every id here has to exist in activity_mailbox, or findViewById returns null and
        // setOnClickListener throws.
        int[] entries = {R.id.tv_writeMail, R.id.tv_inbox, R.id.tv_drafts, R.id.tv_starMail, R.id.tv_sent, R.id.tv_deleted, R.id.tv_search};
        for (int id : entries) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks on views not listed in the cases do nothing.
        switch (v.getId()) {
            case R.id.tv_writeMail:
                startActivity(new Intent(context, MailSendActivity.class));
                break;
            case R.id.tv_inbox:
                startActivity(new Intent(context, MailInboxListActivity.class));
                break;
            case R.id.tv_drafts:
                openBox(0);
                break;
            case R.id.tv_starMail:
                openBox(1);
                break;
            case R.id.tv_sent:
                openBox(2);
                break;
            case R.id.tv_deleted:
                openBox(3);
                break;
            case R.id.tv_search:
                startActivity(new Intent(context, MailSearchConditionActivity.class));
                break;
        }
    }

    /**
     * One list screen serves all four boxes. The pageStatus value is what tells it which box to
     * show.
     */
    private void openBox(int pageStatus) {
        Intent intent = new Intent(context, MailDraftsListActivity.class);
        intent.putExtra("pageStatus", pageStatus);
        startActivity(intent);
    }
}
