package com.norvira.tkg.fbcase

class TWProgress(val currentSize: Long, val progress: Int, val totalSize: Long)
