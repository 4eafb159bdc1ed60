package app.dao

interface ElectionScheduleDao
