/*
 * Keeps app settings and objects in the app-private SharedPreferences file named by SP_NAME.
 * Primitive values go through put and the typed getters. Lists and other Serializable objects are
 * Java-serialized, Base64-encoded and stored as plain strings. Both save overloads write that same
 * encoding, so a value stored by either can be read back by getList or getSerializable. clear,
 * clearKey and both save methods use commit and finish before returning, while put uses apply.
 */
package com.fenrono.oem.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;
import java.util.ArrayList;

public class SPUtils {

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * Every static helper below ends up reading and writing this one file.
     */
    public static final String SP_NAME = "config";

    /**
     * Opens the preference file named preferenceName in private mode and keeps it, along with one
     * editor created from it.
     */
    public SPUtils(Context mContext, String preferenceName) {
        preferences = mContext.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * 获得SharedPreferences
     */
    public static SharedPreferences getSharedPreference(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 获得SharedPreferences
     */
    public static SharedPreferences getSharedPreference(Context context, String name) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 获取int类型
     */
    public static int getInt(Context ctx, String key) {
        SharedPreferences sp = getSharedPreference(ctx);
        // A missing key reads as 0, so a stored 0 and an absent key look the same.
        return sp.getInt(key, 0);
    }

    /**
     * 获取String类型
     */
    public static String getString(Context ctx, String key) {
        SharedPreferences sp = getSharedPreference(ctx);
        // A missing key reads as null.
        return sp.getString(key, null);
    }

    /**
     * A null list leaves the stored value untouched. Otherwise the encoded string is committed, so
     * it is on disk when this returns.
     */
    public static void save(Context ctx, String key, ArrayList<String> sceneList) throws IOException {
        if (sceneList != null) {
            String value = sceneList2String(sceneList);
            SharedPreferences.Editor sharedata = getSharedPreference(ctx).edit();
            sharedata.putString(key, value).commit();
        }
    }

    public static ArrayList getList(Context ctx, String key) throws IOException, ClassNotFoundException {
        SharedPreferences sp = getSharedPreference(ctx);
        // A missing key gives null here, and String2SceneList passes that straight back as a null
        // list.
        String SceneListString = sp.getString(key, null);
        return String2SceneList(SceneListString);
    }

    /**
     * Reverses sceneList2String by Base64-decoding the text, reading one object and casting it to
     * ArrayList. Null input gives null. Text that is not Base64 throws IllegalArgumentException, a
     * broken stream or unknown class throws to the caller, and a stored object of another type
     * fails the cast.
     */
    public static ArrayList String2SceneList(String SceneListString) throws StreamCorruptedException, IOException, ClassNotFoundException {
        ArrayList list = null;
        if (SceneListString == null) {
            list = null;
        } else {
            byte[] bytes = Base64.decode(SceneListString.getBytes(), Base64.DEFAULT);
            ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
            ObjectInputStream ois = new ObjectInputStream(bis);
            list = (ArrayList) ois.readObject();
            ois.close();
        }
        return list;
    }

    /**
     * Java-serializes the list and Base64-encodes the bytes. DEFAULT mode wraps long output with
     * line breaks, which Base64.decode in String2SceneList accepts.
     */
    private static String sceneList2String(ArrayList<String> SceneList) throws IOException {
        String SceneListString;
        // 实例化一个ByteArrayOutputStream对象，用来装载序列化后的字节。
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bos);
        oos.writeObject(SceneList);
        SceneListString = new String(Base64.encode(bos.toByteArray(), Base64.DEFAULT));
        oos.close();
        return SceneListString;
    }

    /**
     * 获取boolean类型
     */
    public static boolean getBoolean(Context ctx, String key) {
        SharedPreferences sp = getSharedPreference(ctx);
        return sp.getBoolean(key, true);
    }

    /**
     * 存一个字段
     */

    public static String put(Context ctx, String key, Object value) {
        SharedPreferences sp = getSharedPreference(ctx);
        SharedPreferences.Editor edit = sp.edit();
        // Only String, Integer and Boolean are written. Any other value, such as a Long or null,
        // is skipped silently, yet apply still runs and the key is returned as if it had been
        // stored.
        if (value instanceof String) {
            edit.putString(key, (String) value);

        } else if (value instanceof Integer) {
            edit.putInt(key, (int) value);

        } else if (value instanceof Boolean) {
            edit.putBoolean(key, (Boolean) value);

        }
        // apply updates the in-memory map at once and writes to disk in the background.
        edit.apply();
        return key;
    }

    /**
     * 同步清空所有数据
     */
    public static void clear(Context ctx) {
        SharedPreferences sp = getSharedPreference(ctx);
        SharedPreferences.Editor edit = sp.edit();
        // Wipes every entry in the file, serialized values included, and commits synchronously.
        edit.clear();
        edit.commit();
    }

    /**
     * 同步清空单个数据
     */
    public static void clearKey(Context ctx, String key) {
        SharedPreferences sp = getSharedPreference(ctx, key);
        SharedPreferences.Editor edit = sp.edit();
        // 移除指定的键
        edit.remove(key);
        edit.commit();
    }

    /*************************************************************/

    public static void save(String key, Serializable value, Context context) {
        SharedPreferences sa = getSharedPreference(context);
        ObjectOutputStream oos = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(value);
            // 将对象放到OutputStream中
            // 将对象转换成byte数组，并将其进行base64编码
            String objectVal = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT), "UTF-8");
            SharedPreferences.Editor sharedata = sa.edit();
            sharedata.putString(key, objectVal);
            sharedata.commit();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null)
                    baos.close();
                if (oos != null)
                    oos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null both for a missing key and for a failed read, so callers can't tell the two
     * apart. The cast to T is unchecked, so a stored object of another class fails with
     * ClassCastException where the result is used.
     */
    public static <T extends Serializable> T getSerializable(String key, Context context) {

        SharedPreferences sa = getSharedPreference(context);
        if (sa.contains(key)) {

            // The key must hold a String as save writes it. An int or boolean stored by put makes
            // getString throw ClassCastException, and non-Base64 text makes decode throw; both
            // happen outside the try.
            String objectBase64 = sa.getString(key, null);

            // 读取字节
            byte[] base64 = Base64.decode(objectBase64, Base64.DEFAULT);

            // 封装到字节流
            ByteArrayInputStream bais = new ByteArrayInputStream(base64);
            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(bais);
                // 再次封装
                return (T) ois.readObject();
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (bais != null)
                        bais.close();
                    if (ois != null)
                        ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
        return null;
    }

}
