package com.app.tgtg.activities.main

import analytics.EventTrackingManager
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import app.animation.ExperimentManager
import app.local.AppConfig
import app.orders.OrderRepository
import app.tracking.UserRepository
import app.tracking.VoucherRepository
import app.widget.update.FavouriteWidgetRepository
import core.FiltersRepository
import location.LocationManager

class MainActivityViewModel(
    val appConfig: AppConfig,
    val userRepository: UserRepository,
    val voucherRepository: VoucherRepository,
    val locationManager: LocationManager,
    val orderRepository: OrderRepository,
    val notificationManager: NotificationManagerCompat,
    val experimentManager: ExperimentManager,
    val eventTrackingManager: EventTrackingManager,
    val filtersRepository: FiltersRepository,
    val favouriteWidgetRepository: FavouriteWidgetRepository
) : ViewModel()
