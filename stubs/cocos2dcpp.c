/* Stand-in for the game's native library: prices from Shoot.GoodPrice, PayOver written to stderr. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT jint JNICALL Java_com_jaldavik_shoot_Shoot_GetPrice(JNIEnv *env, jclass cls, jint index) {
	jintArray prices = (*env)->GetStaticObjectField(env, cls, (*env)->GetStaticFieldID(env, cls, "GoodPrice", "[I"));
	jint price = 0;
	(*env)->GetIntArrayRegion(env, prices, index, 1, &price);
	return price;
}

JNIEXPORT void JNICALL Java_com_jaldavik_shoot_Shoot_PayOver(JNIEnv *env, jclass cls, jint index, jint state) {
	fprintf(stderr, "PayOver %d %d\n", index, state);
}
