// Stand-in for Cloud Firestore's mapping annotations (com.google.firebase.firestore.PropertyName / Exclude),
// read by this stand-in's object mapper (CustomClassMapper.kt). Like the originals they sit on fields,
// getters and setters: without a use-site target Kotlin puts them on the backing field.
package com.google.firebase.firestore

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
annotation class PropertyName(val value: String)

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
annotation class Exclude
