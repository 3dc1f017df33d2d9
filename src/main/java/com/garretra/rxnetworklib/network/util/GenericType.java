/*
 * Reads the first type argument of the runtime class's direct generic superclass at construction;
 * a superclass without type arguments makes the cast throw.
 */
package com.garretra.rxnetworklib.network.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 需通过匿名子类创建以获取泛型实参，例如 new GenericType&lt;Person&gt;(){}
 **/
public class GenericType<T>{
    private final Type type;

    protected GenericType() {
        Type superClass = getClass().getGenericSuperclass();
        type = ((ParameterizedType) superClass).getActualTypeArguments()[0];
    }
}
