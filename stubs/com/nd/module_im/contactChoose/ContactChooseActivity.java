// Stand-in for the maker's IM module's contact chooser (cmp://com.nd.social.im/contact_choose): lists by name the people
// that the signed-in user holds IM conversations with, and hands the one tapped back as "uid".
package com.nd.module_im.contactChoose;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ContactChooseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> uids = new ArrayList<>();
        for (IConversation conversation : _IMManager.instance.getConversations()) {
            if (conversation.getChatterEntity() == MessageEntity.PERSON) {
                uids.add(conversation.getChatterURI());
            }
        }
        ArrayAdapter<CharSequence> names = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = new ListView(this);
        list.setAdapter(names);
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra("uid", uids.get(position)));
            finish();
        });
        setContentView(list);
        ContactCacheManager.getInstance().getDisplayNamesExceptKey(ContactCacheType.USER, uids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pairs -> pairs.forEach(pair -> names.add(pair.second)));
    }
}
