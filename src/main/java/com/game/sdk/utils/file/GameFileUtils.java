/*
 * Keeps the list of saved logins as one JSON array in game_accounts.json under the app's private
 * files directory. saveServerInfo reads the whole list, removes every entry whose username equals
 * the new one, puts the new entry at index 0 and writes the list back. Both streams use UTF-8 and
 * are closed by try-with-resources, and an IOException passes to the caller.
 */
package com.game.sdk.utils.file;

import android.content.Context;

import com.game.sdk.api.bean.SaveAccountBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GameFileUtils {

    private static final String ACCOUNT_FILE = "game_accounts.json";
    private final File file;
    private final Gson gson = new Gson();

    private GameFileUtils(Context context) {
        file = new File(context.getFilesDir(), ACCOUNT_FILE);
    }

    public static GameFileUtils newInstance(Context context) {
        return new GameFileUtils(context);
    }

    /** Keeps one entry a username, the newest first. */
    public void saveServerInfo(SaveAccountBean account) throws IOException {
        List<SaveAccountBean> accounts = new ArrayList<>();
        if (file.exists()) {
            try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                accounts = gson.fromJson(in, new TypeToken<List<SaveAccountBean>>() { }.getType());
            }
        }
        // The Iterator's own remove allows dropping entries mid-loop without a
        // ConcurrentModificationException.
        for (Iterator<SaveAccountBean> it = accounts.iterator(); it.hasNext(); ) {
            if (it.next().getUsername().equals(account.getUsername())) {
                it.remove();
            }
        }
        // Example: with [a, b] stored, saving b removes the old b and gives [b, a].
        accounts.add(0, account);
        // FileOutputStream truncates the file, so the written list wholly replaces the old one.
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            gson.toJson(accounts, out);
        }
    }
}
