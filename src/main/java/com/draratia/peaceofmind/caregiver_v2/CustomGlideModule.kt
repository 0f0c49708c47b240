package com.draratia.peaceofmind.caregiver_v2

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

// To register this module for use in the Application, GlideModules must be annotated so that an
// annotation processor can discover them.
@GlideModule
class CustomGlideModule : AppGlideModule()
{

}
