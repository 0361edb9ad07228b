package com.example.recordevent.common.dialog
