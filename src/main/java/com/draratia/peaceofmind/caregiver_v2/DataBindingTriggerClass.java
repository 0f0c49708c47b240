/*
 * An empty public class with no fields, constructors or methods.
 */
package com.draratia.peaceofmind.caregiver_v2;

public class DataBindingTriggerClass {
}
