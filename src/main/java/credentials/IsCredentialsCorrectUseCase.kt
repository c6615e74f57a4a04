package credentials

/** The use case that tells whether the stored sign-in credentials are correct; OptionsLoader only keeps it. */
class IsCredentialsCorrectUseCase
