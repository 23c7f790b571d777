/*
 * Stores app settings and Java-serialized objects in the private SharedPreferences file named
 * config. Primitive values go through getInt, getString, getBoolean and put. Lists and other
 * Serializable objects are written as Java serialization bytes turned into Base64 text, saved as
 * strings and decoded back on read. Every static helper opens config through getSharedPreference,
 * so they all read and write the same key space.
 */
package com.fenrono.windtalker.util;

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

    /**
     * 保存在手机里面的文件名
     */
    public static final String SP_NAME = "config";
    /**
     * Set only by the constructor, and bound to the file named by preferenceName rather than to
     * SP_NAME.
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    /**
     * Opens preferenceName in private mode and creates one editor up front. Changes made through
     * that editor reach the file only once it is committed or applied.
     */
    public SPUtils(Context mContext, String preferenceName) {
        preferences = mContext.getSharedPreferences(preferenceName,
                Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Each static read, write and clear below goes through this, so they share the config file.
     */
    public static SharedPreferences getSharedPreference(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getSharedPreference(Context context, String filename) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads as 0, so a stored 0 and an absent key look the same.
     */
    public static int getInt(Context ctx, String key) {
        return getSharedPreference(ctx).getInt(key, 0);
    }

    /**
     * Returns null when the key is absent.
     */
    public static String getString(Context ctx, String key) {
        return getSharedPreference(ctx).getString(key, null);
    }

    /**
     * A null list writes nothing and leaves any earlier value under key. Otherwise the list
     * becomes Base64 text and is committed synchronously.
     */
    public static void save(Context ctx, String key, ArrayList<String> sceneList) throws IOException {
        String value;
        if (null != sceneList) {
            value = sceneList2String(sceneList);
            getSharedPreference(ctx).edit().putString(key, value).commit();
        }

    }

    /**
     * A missing key passes null to String2SceneList, which returns null instead of throwing.
     */
    @SuppressWarnings("unchecked")
    public static ArrayList getList(Context ctx, String key) throws IOException, ClassNotFoundException {
        ArrayList list;
        String value = getSharedPreference(ctx).getString(key, null);
        list = String2SceneList(value);
        return list;
    }

    /**
     * Reverses sceneList2String: Base64 text back to bytes, then Java deserialization. A stored
     * object that is not an ArrayList makes the cast throw ClassCastException.
     */
    public static ArrayList String2SceneList(String SceneListString)
            throws StreamCorruptedException, IOException, ClassNotFoundException {
        ArrayList list;
        if (SceneListString == null) {
            list = null;
        } else {
            byte[] mobileBytes = Base64.decode(SceneListString.getBytes(), Base64.DEFAULT);
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
                    mobileBytes);
            ObjectInputStream objectInputStream = new ObjectInputStream(
                    byteArrayInputStream);
            list = (ArrayList) objectInputStream.readObject();
            objectInputStream.close();
        }
        return list;
    }

    /**
     * DEFAULT flags wrap the Base64 output into lines, and Base64.decode with DEFAULT in
     * String2SceneList accepts those line breaks.
     */
    private static String sceneList2String(ArrayList<String> SceneList)
            throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(
                byteArrayOutputStream);
        objectOutputStream.writeObject(SceneList);
        //将List序列化,并将Base64编码成String方便用sp保存
        String SceneListString = new String(Base64.encode(
                byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
        objectOutputStream.close();
        return SceneListString;
    }

    /**
     * A missing key reads as true, so an unset flag is seen as enabled.
     */
    public static boolean getBoolean(Context ctx, String key) {
        return getSharedPreference(ctx).getBoolean(key, true);
    }

    /**
     * Only String, Integer and Boolean values are written. Any other type, null included, matches
     * no branch, so an empty edit is applied and the key is left as it was. The key is returned to
     * the caller unchanged.
     */
    public static String put(Context ctx, String key, Object value) {
        SharedPreferences sp = SPUtils.getSharedPreference(ctx);
        SharedPreferences.Editor edit = sp.edit();
        if (value instanceof String) {
            edit.putString(key, (String) value);
        } else if (value instanceof Integer) {
            edit.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            edit.putBoolean(key, (Boolean) value);
        }
        // apply updates the in-memory map at once and writes to disk in the background, unlike the
        // blocking commit used elsewhere in this class.
        edit.apply();
        return key;
    }


    /**
     * Removes every key in config, including objects saved by save, and blocks until the write
     * finishes.
     */
    public static void clear(Context ctx) {
        SharedPreferences sp = SPUtils.getSharedPreference(ctx);
        SharedPreferences.Editor edit = sp.edit();
        edit.clear();
        edit.commit();
    }

    /**
     * Removes one key from the shared config file and commits synchronously.
     */
    public static void clearKey(Context ctx, String key) {
        SharedPreferences sp = SPUtils.getSharedPreference(ctx, key);
        SharedPreferences.Editor edit = sp.edit();
        edit.remove(key);
        edit.commit();
    }


    /**
     * 保存序列化的javabean对象
     *
     * @param key
     * @param value
     * @param context
     */
    public static void save(String key, Serializable value, Context context) {
        // Uses the same Base64-of-serialization format as sceneList2String, so getSerializable can
        // read the value back, and getList can too when it is an ArrayList. An IOException is only
        // printed, and the old value under key remains.
        SharedPreferences sharedPreferences = getSharedPreference(context);
        //创建字节输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream out = null;

        try {
            //创建字节对象输出流
            out = new ObjectOutputStream(baos);

            //然后通过writeObject方法将对象写入，就是序列化
            out.writeObject(value);

            //将字节数组输出流转化为字节数组，再通过Base64编码将其转化为String类型
            String objectVal = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT), "UTF-8");

            //将得到的字符串保存在SharedPreferences中
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, objectVal);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            //关闭流
            try {
                if (baos != null) baos.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns null when the key is absent, and also when deserialization fails, because each
     * exception is printed and swallowed. The cast to T is unchecked, so a type mismatch shows up
     * as a ClassCastException where the caller assigns the result.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Serializable> T getSerializable(String key, Context context) {
        SharedPreferences sharedPreferences = getSharedPreference(context);
        if (!sharedPreferences.contains(key)) return null;
        // contains succeeded above, so getString finds the key here; a value stored under the key
        // as another type would make getString throw ClassCastException.
        byte[] buffer = Base64.decode(sharedPreferences.getString(key, null), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
        ObjectInputStream ois = null;
        T value = null;
        try {
            ois = new ObjectInputStream(bais);
            value = (T) ois.readObject();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bais != null) bais.close();
                if (ois != null) ois.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

}
