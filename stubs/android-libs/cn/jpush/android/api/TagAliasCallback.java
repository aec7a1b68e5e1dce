// Stand-in for the unserved JPush SDK: the answer to a tag/alias binding.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
