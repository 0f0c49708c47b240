package com.draratia.peaceofmind.caregiver_v2.repository

import com.draratia.peaceofmind.sharedlibrary.utils.AppLogger
import com.draratia.peaceofmind.sharedlibrary.utils.LOG_TAG
import org.greenrobot.eventbus.EventBus
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.LocalDateTime

/**
 * Base class used to enable interactions with the event bus and manage repository initialization.
 *
 * @property autoRegister - Indicates whether to automatically register this repository with the
 *   event bus on initialization. If it is set to false, registration is left to the repository
 *   class itself.
 */
abstract class BaseRepository(private val autoRegister: Boolean = true) : KoinComponent {

  /** Public facing initialize call. */
  fun doInit() {

    if (!eventBus.isRegistered(this)) {
      if (autoRegister) {
        eventBus.register(this)
      }
    } else {
      appLogger.e(
          LOG_TAG,
          "Repository ${this} initialized twice without cleanup")
    }

    // Runs even when the repository was already registered; a double init is only logged, not
    // stopped.
    initialize()
  }

  /** Public facing cleanup call. */
  fun doCleanUp() {

    if (eventBus.isRegistered(this)) {
      // Also undoes registration a subclass made itself when autoRegister is false.
      eventBus.unregister(this)
    } else {
      appLogger.e(
          LOG_TAG,
          "Repository ${this} cleanup called while event bus not registered")
    }

    // Runs whether or not the bus registration existed.
    cleanup()
  }

  /** Inject instance for an event bus. */
  private val eventBus: EventBus by inject()

  /** Inject handle to repository manager */
  private val repositoryManager: RepositoryManager by inject()

  /** Inject for app logging. */
  private val appLogger: AppLogger by inject()

  /**
   * Initializer called from doInit to start up the repository. It does nothing by default, but can
   * be overridden.
   */
  protected open fun initialize() {}

  /** Called during clean up to tear down an instance of the repository. */
  protected open fun cleanup() {}

  /** Set any repository state data to its initial values. */
  abstract fun reset()

  /** Every repository registers itself with the repository manager on construction. */
  init {
    // This block must stay below the injected property declarations, because Kotlin runs
    // initializers in source order and the delegate is not set before then. It also runs before
    // any subclass property is initialized, so the manager receives a partly built instance.
    repositoryManager.registerRepository(this)
  }

  /**
   * Optional routine to store the last time a message was dismissed. It does nothing by default,
   * but can be overridden.
   *
   * @param time the timestamp to be used as the threshold for discarding older unhandled messages.
   */
  open fun saveLastMessageDismissedTime(time: LocalDateTime) {}
}
