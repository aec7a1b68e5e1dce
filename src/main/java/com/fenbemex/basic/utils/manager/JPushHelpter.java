/*
 * Registers the device with JPush. init() turns on SDK debug logging and starts the SDK, and
 * setting() tags the device with the stored id and tag and sets the id as its alias.
 */
package com.fenbemex.basic.utils.manager;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;

public class JPushHelpter {

    public static void init(Context context) {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(context);

    }

    public static void setting(Context context){
        String id = SharedPreferencesUtils.init().getStringVlue("id");
        String tag = SharedPreferencesUtils.init().getStringVlue("tag");
        // Only non-empty stored values are added, so the set holds zero to two tags, and an id
        // equal to the tag collapses into one entry.
        Set<String> set =new HashSet<>();
        if(!id.isEmpty()){
            set.add(id);
        }
        if(!tag.isEmpty()){
            set.add(tag);
        }
        JPushInterface.setTags(context, set, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                Iterator it = set.iterator();
                while (it.hasNext()) {
                    ShowUtils.showLog(""+it.next());
                }

            }
        });
        // The alias is set to the id even when it is empty, with 0 as the sequence number.
        JPushInterface.setAlias(context, 0, id);

    }

}
