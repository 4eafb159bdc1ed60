// Stands in for an internal marker type of Glide's request managers (shrunk into the app) that the app's merged helper class carries.
package com.bumptech.glide.manager

interface g
