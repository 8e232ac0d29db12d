/*
 * Stand-in for ShareSDK's entry point (no registry serves ShareSDK): hands out platforms by name
 * and keeps every share that was asked for, in order.
 */
package cn.sharesdk.framework;

import java.util.ArrayList;
import java.util.List;

public class ShareSDK {

    public static final List<Platform.ShareParams> SHARED = new ArrayList<>();

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
