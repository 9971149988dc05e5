package helpdesk

import app.animation.ExperimentManager
import app.tracking.UserRepository

/** The help-centre topics offered to this user, which depend on the user and the running experiments. */
class HelpDeskConstant(
    val userRepository: UserRepository,
    val experimentManager: ExperimentManager,
)
