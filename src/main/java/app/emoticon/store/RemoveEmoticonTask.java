/*
 * Deletes one saved emoticon pack file as a WorkMan step. The key is upper-cased, so it names the
 * same file that EmoticonStore.saveEmoticon writes. Any failure is printed and the step returns
 * null.
 */
package app.emoticon.store;

import com.kika.modulesystem.workman.WorkMan;

import util.FileUtils;

import appcontext.AppContextHolder;

public final class RemoveEmoticonTask implements WorkMan.WorkNextCallback {
    public final String key;

    public RemoveEmoticonTask(String str) {
        this.key = str;
    }

    @Override // com.kika.modulesystem.workman.WorkMan.WorkNextCallback
    public final Object work(Object obj) {
        try {
            FileUtils.remove(AppContextHolder.getInstance().getContext(), this.key.toUpperCase());
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
