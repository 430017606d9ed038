/*
 * Declares no fields or methods; instances carry nothing beyond their type.
 */
package com.lanvedor.space.animated.main.bean;

public class GooglePlayPlace {
}
