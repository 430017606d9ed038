/*
 * Subclasses FirebaseMessagingService without overriding anything, so every callback keeps its
 * inherited default behaviour.
 */
package com.lanvedor.space.animated.main.basic;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
}
