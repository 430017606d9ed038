/*
 * Declares no fields or methods, so instances differ only by their type.
 */
package com.lanvedor.space.animated.main.bean;

public class ConfigEvent {
}
