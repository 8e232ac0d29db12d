package com.selsaza.core.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class _Arrays {

    /**
     * A list that can be changed, unlike Arrays.asList.
     */
    public static <T> List<T> asList(T[] array) {
        return new ArrayList<>(Arrays.asList(array));
    }
}
