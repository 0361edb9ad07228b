package com.example.recordevent.common.download
