package filepicker

// The home view model, under the name the navigation code uses.
typealias HomeViewModel = app.filepicker.ScanViewModel
