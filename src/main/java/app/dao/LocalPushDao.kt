package app.dao

interface LocalPushDao
