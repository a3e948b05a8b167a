package com.android.internal.util;

/**
 * Stand-in for the framework's Predicate interface, which SDK 35 no longer ships. The business
 * rules (BusinessRule, Address.Rules, Consumer.Rules) decide through it.
 */
public interface Predicate<T> {
    boolean apply(T t);
}
